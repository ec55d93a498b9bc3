/*
 * Builds the list's placeholder rows. The add-pad row is a PadEntity of type 4, the cell type the
 * list adapters lay out as the add-pad card at the end of the list.
 */
package app.core

import com.brivitor.databaseapi.pad.entity.PadEntity

object PadEntityCreator {

    @JvmStatic
    fun lastItemAddPadCreator(): PadEntity = PadEntity().apply { type = 4 }
}
