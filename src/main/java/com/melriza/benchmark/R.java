package com.melriza.benchmark;

public final class R {
}
