package com.airpush;

// synthetic class
final class WebConsoleLevelMap {

}
