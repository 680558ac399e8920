/* Part of the server stand-in (see StubServer): the calls of the app's school screens. */
package stubserver;

class SchoolApi {
    static void register(StubServer s) {
    }
}
