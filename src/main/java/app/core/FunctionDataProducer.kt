/*
 * Adapts a plain function into a SuspendHandler that returns the function's result for each
 * NetworkIoException.
 */
package app.core

class FunctionDataProducer(
    private val produceNewData: (NetworkIoException) -> Any?
) : SuspendHandler {
    override suspend fun handle(exception: NetworkIoException): Any? {
        return produceNewData(exception)
    }
}
