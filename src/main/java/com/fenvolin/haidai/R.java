package com.fenvolin.haidai;

public final class R {
}
