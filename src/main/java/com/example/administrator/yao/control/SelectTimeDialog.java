package com.example.administrator.yao.control;

import com.example.administrator.yao.activity.GBaseActivity;

public class SelectTimeDialog extends GBaseActivity {
}
