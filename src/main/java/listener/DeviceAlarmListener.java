/*
 * A pair of callbacks carrying the reporting device and its alarm value as a raw int.
 */
package listener;

import app.device.DeviceData;

/**
 * Told when a thermometer reports its alarm status (message 0x13) or its ambient alarm status
 * (message 0x14).
 */
public interface DeviceAlarmListener {
  void onAlarmChanged(DeviceData deviceData, int alarms);

  void onAmbientAlarmChanged(DeviceData deviceData, int alarms);
}
