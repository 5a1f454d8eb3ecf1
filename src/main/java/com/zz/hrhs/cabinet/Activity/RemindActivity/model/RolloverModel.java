/*
 * Empty model class in the rollover package, with no fields or methods.
 */
package com.zz.hrhs.cabinet.Activity.RemindActivity.model;

public class RolloverModel {
}
