// Stand-in for the device's VM as Retrofit sees it: Retrofit hands its callbacks to the main
// thread when it finds itself on Android (the VM named "Dalvik"), and this host's VM has another
// name. Called once before the app starts, by the start command and by every test.
package stubs.host

/** Makes Retrofit pick its Android platform; OkHttp's platform is chosen first, under the host's own name. */
fun retrofitCallbacksOnMainThread() {
    okhttp3.internal.platform.Platform.get()
    val vmName = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform")
    } finally {
        System.setProperty("java.vm.name", vmName)
    }
}
