/*
 * Value pair of an id and a type, compared, hashed and printed by both fields.
 */
package app.meeting;

public final class InputRoute {
   public final int id;
   public final int type;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InputRoute)) {
         return false;
      } else {
         InputRoute route = (InputRoute)other;
         if (this.id != route.id) {
            return false;
         } else {
            return this.type == route.type;
         }
      }
   }

   @Override
   public int hashCode() {
      int hash = Integer.hashCode(this.id);
      // Combines the field hashes as 31*id+type; for id 2 and type 7 this gives 31*2+7 = 69,
      // consistent with equals.
      return hash * 31 + Integer.hashCode(this.type);
   }

   @Override
   public String toString() {
      return "InputRoute(id=" + this.id + ", type=" + this.type + ")";
   }

   public InputRoute(int id, int type) {
      this.id = id;
      this.type = type;
   }
}
