// Stand-in for a library's session context (its library is not had here); a posted task of its takes only its set.
package session;

public final class SessionContext {
}
