package com.zenvevia.jizhang.jizhang.bean_;

public class Nation_bean {
}
