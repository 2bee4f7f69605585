/*
 * Mutable record holding a fixed name, a timestamp, two flags and first and last Ticket
 * references.
 */
package app.meeting;

public final class UtteranceState {
   public long timestamp;
   public Ticket first;
   public boolean cancelled;
   public boolean ready;
   public Ticket last;
   public final String name;

   public UtteranceState(String name) {
      this.name = name;
   }
}
