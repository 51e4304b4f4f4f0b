package com.jpeng.library;

public final class R {
    private R() {}
}
