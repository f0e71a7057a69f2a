/*
 * Adds SANE device details and option access to the generic source. Options can be read and
 * written by index or by name, and getOptionIndex maps a name to its index.
 */
package SK.almevik.sane;

import SK.almevik.morena.MorenaSource;

import java.io.IOException;

public interface SaneSource extends MorenaSource {
  public String getModel() throws IOException, SaneException;

  public String getName() throws IOException, SaneException;

  public String getType() throws IOException, SaneException;

  public String getVendor() throws IOException, SaneException;

  public SaneOptionDescriptor[] getOptionDescriptors() throws IOException, SaneException;

  public int getOptionsCount() throws IOException, SaneException;

  public int getOptionIndex(String option) throws IOException, SaneException;

  public Object getOption(int index) throws IOException, SaneException;

  public Object getOption(String name) throws IOException, SaneException;

  /**
   * Values pass as Object in both directions, so callers cast according to the option's type.
   */
  public Object setOption(int index, Object value) throws IOException, SaneException;

  public Object setOption(String name, Object value) throws IOException, SaneException;
}
