package com.quaralio.djjoan.Model;

/**
 * Named by the screens, which read nothing from it.
 */
public class PojoEventsDj {
}
