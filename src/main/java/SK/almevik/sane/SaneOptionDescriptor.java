/*
 * Formats a SANE option descriptor as one line of trace text. The line holds the name, title and
 * size, then the type and unit names, the capability flags, and finally the constraint values.
 */
package SK.almevik.sane;

import SK.almevik.morena.MorenaOptionsDescriptor;

public class SaneOptionDescriptor extends MorenaOptionsDescriptor implements SaneConstants {
  SaneOptionDescriptor() {}

  public String toString() {
    StringBuffer result = new StringBuffer("SaneOptionDescriptor[\"" + name + "\", \"" + title + "\", " + size + "B");

    // Type and unit codes outside the listed cases, unit 0 included, add nothing to the text.
    switch (type) {
      case 0:
        result.append(", BOOL");
        break;

      case 1:
        result.append(", INT");
        break;

      case 2:
        result.append(", FIXED");
        break;

      case 3:
        result.append(", STRING");
        break;

      case 4:
        result.append(", BUTTON");
        break;

      case 5:
        result.append(", GROUP");
        break;
    }

    switch (unit) {
      case 1:
        result.append("/PIXEL");
        break;

      case 2:
        result.append("/BIT");
        break;

      case 3:
        result.append("/MM");
        break;

      case 4:
        result.append("/DPI");
        break;

      case 5:
        result.append("/PERCENT");
        break;

      case 6:
        result.append("/MICROSECOND");
        break;
    }

    // Each set capability bit adds its name. The order of these checks, not the bit order, sets
    // the order in the text, so cap 0x41 gives ADVANCED then SOFT_SELECT.
    if ((cap & 0x40) != 0) {
      result.append(", ADVANCED");
    }

    if ((cap & 0x10) != 0) {
      result.append(", AUTOMATIC");
    }

    if ((cap & 8) != 0) {
      result.append(", EMULATED");
    }

    if ((cap & 2) != 0) {
      result.append(", HARD_SELECT");
    }

    if ((cap & 0x20) != 0) {
      result.append(", INACTIVE");
    }

    if ((cap & 4) != 0) {
      result.append(", SOFT_DETECT");
    }

    if ((cap & 1) != 0) {
      result.append(", SOFT_SELECT");
    }

    if (constraint != null) {
      // Ranges print through their own toString, while int[] and String[] print in braces; a
      // constraint of any other type is left out.
      if (constraint instanceof IntRange || constraint instanceof DoubleRange) {
        result.append(", " + constraint);
      } else if (constraint instanceof int[]) {
        int[] v = (int[])constraint;

        result.append(", { ");

        if (v.length > 0) {
          // Fixed point values carry 16 fractional bits
          if (type == 2) {
            // For FIXED, the value 98304 prints as 1.5 (98304 / 65536.0); the floating division
            // keeps the fraction.
            result.append(v[0] / 65536.0);

            for (int i = 1; i < v.length; ++i) {
              result.append(", " + (v[i] / 65536.0));
            }
          } else {
            result.append(v[0]);

            for (int i = 1; i < v.length; ++i) {
              result.append(", " + v[i]);
            }
          }
        }

        result.append("}");
      } else if (constraint instanceof String[]) {
        String[] v = (String[])constraint;

        result.append(", { ");

        // For example, "Color" and "Gray" append , { "Color", "Gray"} with no space before the
        // closing brace.
        if (v.length > 0) {
          result.append("\"" + v[0] + "\"");

          for (int i = 1; i < v.length; ++i) {
            result.append(", \"" + v[i] + "\"");
          }
        }

        result.append("}");
      }
    }

    result.append("]");

    return result.toString();
  }
}
