/*
 * Empty class that declares a type with no fields or methods.
 */
package com.zenvevia.jizhang.jizhang.wtt.bean;

public class Travel_ {
}
