/*
 * A pair of callbacks for device updates; both receive the changed DeviceData itself.
 */
package listener;

import app.device.DeviceData;

/**
 * Told when a device's state or readings change; curDeviceChange follows for the current device.
 */
public interface DeviceStateListener {
  void deviceChange(DeviceData changedDevice);

  void curDeviceChange(DeviceData changedDevice);
}
