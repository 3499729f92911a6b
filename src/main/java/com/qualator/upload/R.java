package com.qualator.upload;

public final class R {
}
