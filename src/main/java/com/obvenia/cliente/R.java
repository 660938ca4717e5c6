package com.obvenia.cliente;

public final class R {
  private R() {
  }

  public static final class color {
    public static int ic_launcher_background = 2131034127;

    private color() {
    }
  }

  public static final class drawable {
    public static int c3_header_box = 2131165213;

    public static int c3_nav_back = 2131165214;

    public static int ic_launcher_foreground = 2131165212;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131492864;

    public static int ic_launcher_round = 2131492865;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131623937;

    public static int gcm_defaultSenderId = 2131623969;

    public static int google_api_key = 2131623970;

    public static int google_app_id = 2131623971;

    public static int google_crash_reporting_api_key = 2131623972;

    public static int google_storage_bucket = 2131623973;

    public static int project_id = 2131624035;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_ObveniaCliente = 2131689482;

    private style() {
    }
  }
}
