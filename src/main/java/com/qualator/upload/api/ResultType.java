/*
 * Captures Result as a generic type token so fastjson can parse JSON into it.
 */
package com.qualator.upload.api;

import com.alibaba.fastjson.TypeReference;
import com.qualator.upload.model.Result;

final class ResultType extends TypeReference<Result> {
}
