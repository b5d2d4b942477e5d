package com.zenvevia.jizhang.jizhang.zxing_.encode;

/**
 * A helper interface for formatting contact/address information in different ways.
 */
interface Formatter {

  /**
   * Returns a formatted form of name; type selects the variant.
   */
  CharSequence format(CharSequence name, int type);

}
