package com.talnora.locationprovider;

public final class R {
}
