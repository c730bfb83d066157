// Stand-in for the EasyPermissions callback type (obfuscated here as pub.devrel.easypermissions.a), written from this
// app's calls: an activity implementing it hears permission results through onRequestPermissionsResult.
package pub.devrel.easypermissions;

import androidx.core.app.ActivityCompat;

public interface a extends ActivityCompat.OnRequestPermissionsResultCallback {
}
