// Starts the stand-in server on its own; it serves until the process is killed.
package stubs.server

object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        StubServer.ensureStarted()
        println("stub server listening on :" + Integer.getInteger("stub.port", 443) + " (https)" +
            Integer.getInteger("stub.httpPort", 80).let { if (it > 0) " and :$it (http)" else "" })
        Thread.currentThread().join()
    }
}
