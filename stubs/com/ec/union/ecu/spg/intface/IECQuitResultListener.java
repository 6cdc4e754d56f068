// Stand-in for the EC union SDK's quit listener (a sign-in service is not rebuilt here).
package com.ec.union.ecu.spg.intface;

public interface IECQuitResultListener {
    void onQuit();

    void onCancel();
}
