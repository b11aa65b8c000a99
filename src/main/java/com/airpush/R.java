package com.airpush;

public final class R {}
