/*
 * Plain holder for one device option: name, title, description, type, unit, size, capability bits
 * and constraint. The nested IntRange and DoubleRange hold a min, max and quant for range
 * constraints.
 */
package SK.almevik.morena;

public class MorenaOptionsDescriptor {
  public String name;
  public String title;
  public String description;
  public int type;
  public int unit;
  public int size;
  public int cap;
  /**
   * Either null, an IntRange, a DoubleRange, an int[] or a String[], the kinds
   * SaneOptionDescriptor.toString formats.
   */
  public Object constraint;

  public static class IntRange {
    public int min;
    public int max;
    public int quant;

    public IntRange(int min, int max, int quant) {
      this.min = min;
      this.max = max;
      this.quant = quant;
    }

    public String toString() {
      return "IntRange[" + min + ", " + max + ", " + quant + "]";
    }
  }

  public static class DoubleRange {
    public double min;
    public double max;
    public double quant;

    public DoubleRange(double min, double max, double quant) {
      this.min = min;
      this.max = max;
      this.quant = quant;
    }

    public String toString() {
      return "DoubleRange[" + min + ", " + max + ", " + quant + "]";
    }
  }
}
