/*
 * Mutable holder for a presale task's id, shipment start time and serial.
 */
package com.brivitor.basepay.bean

data class PresaleTask(var id: String?

                             ,var shipmentStartTime: String?
                            ,var taskSerial: String?){

}
