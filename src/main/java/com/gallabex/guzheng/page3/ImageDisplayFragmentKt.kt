package com.gallabex.guzheng.page3
