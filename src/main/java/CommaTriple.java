/**
 * Holds three strings and joins them with commas in toString, where a null part prints as the text
 * null.
 */
class CommaTriple {
     String first; 
     String second;
      String third;
      
      CommaTriple(String first, String second, String third) {
       this.second = second;
       this.first = first;
       this.third = third;
      }

      public String toString() {
       return new StringBuffer().append(first).append(",").append(second).append(",").append(third).toString();
      }
  }
