package com.qualator.lib.connect.core;

/**
 * place holder
 *
 */
class Placeholder2 {
}
