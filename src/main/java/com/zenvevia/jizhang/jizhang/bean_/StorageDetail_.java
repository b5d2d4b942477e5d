/*
 * Declares a class with no fields or methods of its own.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class StorageDetail_ {
}
