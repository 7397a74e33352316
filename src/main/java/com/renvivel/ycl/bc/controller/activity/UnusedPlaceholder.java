package com.renvivel.ycl.bc.controller.activity;

class UnusedPlaceholder {
}
