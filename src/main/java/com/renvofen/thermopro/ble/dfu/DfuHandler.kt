package com.renvofen.thermopro.ble.dfu

/**
 * Carries out a firmware update (DFU) for DfuController.
 */
class DfuHandler
