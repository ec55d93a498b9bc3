/*
 * Both methods take an AbstractSlot2 and end by throwing NullPointerException, so neither returns
 * a TopicsResponse.
 */
package app.core

object ResponseParser {

    fun parseSuccessResponse(response: AbstractSlot2): TopicsResponse {
        ArrayList<Any>()
        throw NullPointerException()
    }

    fun parseErrorResponse(response: AbstractSlot2): TopicsResponse {
        ArrayList<Any>()
        throw NullPointerException()
    }
}
