package com.telvavio.launcher;

public final class R {
}
