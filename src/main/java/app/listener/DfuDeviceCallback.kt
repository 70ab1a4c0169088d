package app.listener

/**
 * Receives firmware-update (DFU) events from DfuController.
 */
interface DfuDeviceCallback
