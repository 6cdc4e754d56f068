// Stand-in for Flutter's PlatformView (the engine is not served here): an Android view that Flutter embeds.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
