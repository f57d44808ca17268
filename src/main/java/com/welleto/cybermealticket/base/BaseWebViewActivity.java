package com.welleto.cybermealticket.base;

import com.welleto.cybermealticket.event.OliveMallWebViewActivity;

// The generic web page screen; OliveMallWebViewActivity already is it under another name.
public class BaseWebViewActivity extends OliveMallWebViewActivity {
}
