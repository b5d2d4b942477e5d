/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class AccountStandard_ {
}
