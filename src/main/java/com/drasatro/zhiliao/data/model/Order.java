/*
 * Model type with no fields or methods, so an instance carries no data.
 */
package com.drasatro.zhiliao.data.model;

public class Order {
}
