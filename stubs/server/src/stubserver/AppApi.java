/* Part of the server stand-in (see StubServer): the calls of the app's app screens. */
package stubserver;

class AppApi {
    static void register(StubServer s) {
    }
}
