package com.volcengine.effectone.permission
