// Stand-in for the EC union SDK's signed-in user (a sign-in service is not rebuilt here); the app reads none of it.
package com.ec.union.ecu.spg.model;

public class UserInfo {
}
