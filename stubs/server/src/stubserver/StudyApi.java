/* Part of the server stand-in (see StubServer): the calls of the app's study screens. */
package stubserver;

class StudyApi {
    static void register(StubServer s) {
    }
}
