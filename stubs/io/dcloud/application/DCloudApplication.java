// Stand-in for the uni-app runtime's (DCloud) application class, a host program that is not served.
// The runtime's own start-up work is out of scope; the app's subclass runs as on the device.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
