/**
 * The purpose of this class is to simulate a pair
 * of strings. The two strings are separated by a
 * comma in the toString method.
 */
class NamePair {

  String first;
  String second;

  NamePair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  /**
   * For example ("a", "b") gives "a,b"; a null part prints as "null".
   */
  public String toString() {
    return this.first + "," + this.second;
  }
}
