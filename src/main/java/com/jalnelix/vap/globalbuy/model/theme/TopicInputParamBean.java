package com.jalnelix.vap.globalbuy.model.theme;

import java.io.Serializable;

/**
 * 专题街请求参数的回显（input_param）；客户端不读其中的项
 */
public class TopicInputParamBean implements Serializable {
}
