/*
 * Shows the details of one scheme, chosen by an integer id that the launching Intent passes under
 * "id". For a fixed set of ids, onCreate only reveals a section already built into the layout, and
 * that section's button opens a fixed address in WebViewActivity. Any other id calls getYojana
 * instead. getYojana fetches the scheme with Volley, parses the JSON on a worker thread into a
 * YojanaModel appended to list, and posts a message code to handler. The handler runs on the main
 * thread, dismisses the progress dialog from showDialog, and either fills the detail views from
 * the first list entry or shows an error dialog. Because list and errorMessage are written before
 * each message is sent, the handler always sees the finished values.
 */
package in.nic.up.jansunwai.upjansunwai.yojanalist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.WebViewActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YojanaDetails extends AppCompatActivity {

    /**
     * Built anew by showDialog for each fetch; only the handler dismisses it, whatever message
     * code arrives.
     */
    private ProgressDialog pd;

    private Toolbar toolbar;

    private TextView header;

    private LinearLayout more_option;

    /**
     * tv_eligibility_text and tv_app_process_text are shown or hidden together with tv_eligibility
     * and tv_app_process, so a heading never appears without its body.
     */
    private TextView tv_department, tv_yojana, tv_details, tv_eligibility, tv_app_process, tv_eligibility_text, tv_app_process_text;
    /**
     * Filled from the "message" field of a 406 response body just before message 6 is sent, and
     * read only by handler case 6.
     */
    private String errorMessage;

    /**
     * One section per id that onCreate handles on its own; ll_all is the generic section filled
     * from fetched data.
     */
    private LinearLayout ll_12, ll_13, ll_22, ll_32, ll_33, ll_37, ll_56, ll_59, ll_62, ll_63, ll_65, ll_67, ll_68, ll_69, ll_72,
            ll_64, ll_66, ll_85, ll_82, ll_73, ll_78, ll_all;

    private Button btn_12, btn_13, btn_22, btn_32, btn_33, btn_37, btn_56, btn_59, btn_62, btn_63, btn_65, btn_67, btn_68, btn_69,
            btn_72, btn_64, btn_66, btn_85, btn_82, btn_73, btn_78, btn_all;

    /**
     * Appended by the worker thread in getYojana and read at index 0 by the handler; onCreate
     * triggers at most one fetch, so index 0 holds the record from that fetch.
     */
    private final List<YojanaModel> list = new ArrayList<>();

    /**
     * Taken from the Intent extra "id", defaulting to 0 when absent; 0 matches none of the listed
     * ids, so it leads to a fetch.
     */
    int schemeId = 0;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper. The worker thread in getYojana can therefore post codes here, and the views are only
     * touched on the main thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dismissing before the switch means every outcome, including an unknown code, removes
            // the spinner; the null check covers a message arriving when showDialog never ran.
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }

            // Codes: 1 means the record was parsed and added to list, 5 a generic failure, 6 a 406
            // validation failure carrying errorMessage, and 7 a 403 response. Any other code does
            // nothing beyond the dismissal.
            switch (msg.what) {

                case 1:
                    if (list != null) {
                        if (list.size() > 0) {
                            ll_all.setVisibility(View.VISIBLE);
                            // Only the first entry is displayed; getYojana adds exactly one entry
                            // for each successful response.
                            YojanaModel yojanaModel = list.get(0);
                            // The fixed label prefix and the server value are joined into one
                            // string; the same is done for the scheme name below.
                            @SuppressLint("SetTextI18n") String department = "विभाग : " + yojanaModel.getDepartment_name();
                            tv_department.setText(department);
                            @SuppressLint("SetTextI18n") String yojana = "योजना : " + yojanaModel.getYojana_name();
                            tv_yojana.setText(yojana);
                            // The details arrive as HTML markup and are rendered into styled text;
                            // FROM_HTML_MODE_COMPACT needs API level 24 or higher.
                            tv_details.setText(Html.fromHtml(yojanaModel.getYojana_details(), Html.FROM_HTML_MODE_COMPACT));

                            // An empty eligibility string hides both the heading and the body, so
                            // no blank section is left on screen.
                            if (yojanaModel.getYojana_eligibility().equals("")) {
                                tv_eligibility.setVisibility(View.GONE);
                                tv_eligibility_text.setVisibility(View.GONE);
                            } else {
                                tv_eligibility.setVisibility(View.VISIBLE);
                                tv_eligibility_text.setVisibility(View.VISIBLE);
                                tv_eligibility.setText(Html.fromHtml(yojanaModel.getYojana_eligibility(), Html.FROM_HTML_MODE_COMPACT));
                            }

                            // The application-process fields follow the same rule as eligibility:
                            // empty hides both views, otherwise both show the rendered HTML.
                            if (yojanaModel.getApp_process().equals("")) {
                                tv_app_process.setVisibility(View.GONE);
                                tv_app_process_text.setVisibility(View.GONE);
                            } else {
                                tv_app_process.setVisibility(View.VISIBLE);
                                tv_app_process_text.setVisibility(View.VISIBLE);
                                tv_app_process.setText(Html.fromHtml(yojanaModel.getApp_process(), Html.FROM_HTML_MODE_COMPACT));
                            }
                        }
                    }
                    break;

                case 5:
                    // The generic failure dialog uses no title, and its message comes from a
                    // string resource.
                    CommonUtility.CommonDialog(YojanaDetails.this, "", getString(R.string.there_may_be), true);
                    break;

                case 7:
                    CommonUtility.CommonDialog(YojanaDetails.this, "Unauthorized User!", "Api Validation Failed - Unauthorized User", true);
                    break;

                case 6:
                    // The server's own explanation is appended, so the user sees why validation
                    // failed.
                    CommonUtility.CommonDialog(YojanaDetails.this, "Validation Failed!", "Api Validation Failed - " + errorMessage, true);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; this Handler does
            // not override it, so nothing more happens.
            return false;
        }

    });

    /**
     * The dialog cannot be cancelled, so the user cannot dismiss it while a request is pending; it
     * stays up until the handler receives any message.
     */
    private void showDialog() {
        pd = new ProgressDialog(YojanaDetails.this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Replaces the default action bar with the layout's toolbar, hides its built-in title in
     * favour of the custom header text, and hides the header image and the more-options area.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null once setSupportActionBar has run on the line above,
        // so these two calls must stay in this order.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        header = findViewById(R.id.tv_header);
        header.setText(getString(R.string.beneficiary_schemes));

        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the activity returns the user to the screen that launched it.
                finish();

            }
        });
        more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);
    }

    /**
     * Shows the progress dialog, then queues a GET for the given id. The response is parsed off
     * the main thread, and every outcome ends in exactly one handler message, which also dismisses
     * the dialog. Codes: 1 on success, 6 for a 406 response with a readable message, 7 for 403,
     * and 5 for everything else.
     */
    public void getYojana(int schemeId) {
        showDialog();

        // The id goes in as a query parameter; since it is an int, it needs no URL encoding.
        String url = AppLink.App_Url + "get-schemes?schemeId=" + schemeId;

        Request<String> request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers onResponse on the main thread, so JSON parsing moves to a new
                // thread and the result goes back through handler.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            String js = CommonUtility.fixEncodingUnicode(response);

                            JSONObject jsonObject = new JSONObject(js);

                            if (response != null) {
                                // The body must hold a "Result" array, and only its first element
                                // is read. An empty array makes getJSONObject(0) throw
                                // JSONException, which ends in code 5.
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");

                                JSONObject json_data = jsonArray.getJSONObject(0);
                                YojanaModel yojanaModel = new YojanaModel();
                                // Each getter throws JSONException when its key is missing, so a
                                // partial record never reaches list.
                                yojanaModel.setYojana_id(json_data.getInt("yojana_id"));
                                yojanaModel.setDepartment_name(json_data.getString("department_name"));
                                yojanaModel.setYojana_name(json_data.getString("yojana_name"));
                                yojanaModel.setYojana_details(json_data.getString("yojana_details"));
                                yojanaModel.setYojana_eligibility(json_data.getString("yojana_eligibility"));
                                yojanaModel.setApp_process(json_data.getString("app_process"));
                                yojanaModel.setPhone_no(json_data.getString("phone_no"));
                                // The model is added before message 1 is sent, so the handler
                                // always finds it at index 0.
                                list.add(yojanaModel);
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(5);
                            }
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(5);
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            handler.sendEmptyMessage(5);
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley leaves networkResponse null when no HTTP response came back at all.
                NetworkResponse response = error.networkResponse;
                // No response at all (timeout, no connection)
                if (response == null) {
                    error.printStackTrace();
                    handler.sendEmptyMessage(5);
                    return;
                }
                // A 406 body is decoded as UTF-8 JSON, and its "message" goes into errorMessage
                // before code 6 is sent. If the body cannot be parsed or has no "message", the
                // code falls back to 5.
                if (response.statusCode == 406) {
                    try {
                        String responseBody = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject errors = new JSONObject(responseBody);
                        errorMessage = errors.getString("message");
                        handler.sendEmptyMessage(6);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(5);
                    }
                } else {
                    // 403 gets its own unauthorized dialog; any other status code, such as 500,
                    // ends in code 5.
                    if (response.statusCode == 403) {
                        handler.sendEmptyMessage(7);
                    } else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(5);
                    }
                }
            }

        }) {
            // Volley calls this for each attempt, so the api-key header is sent on retries too.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        // Each attempt waits AppLink.TIMEOUT_IN_MS. Volley's default is one retry with a backoff
        // multiplier of 1, so the retry's timeout doubles. For example, a 30000 ms timeout allows
        // 30000 ms for the first try and 60000 ms for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(
                AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // The request goes on the shared queue from CommonUtility and returns at once; the result
        // arrives later through the listeners above.
        CommonUtility.requestQueue(this).add(request);
    }

    /**
     * Sets up the layout and toolbar, looks up every view, reads the scheme id, and either reveals
     * that id's section or starts a fetch. It then wires a web-address button for each listed id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or every lookup below returns
        // null.
        setContentView(R.layout.activity_yojana_details);

        addToolbar();

        ll_12 = findViewById(R.id.ll_12);
        ll_13 = findViewById(R.id.ll_13);
        ll_22 = findViewById(R.id.ll_22);
        ll_32 = findViewById(R.id.ll_32);
        ll_33 = findViewById(R.id.ll_33);
        ll_37 = findViewById(R.id.ll_37);
        ll_56 = findViewById(R.id.ll_56);
        ll_59 = findViewById(R.id.ll_59);
        ll_62 = findViewById(R.id.ll_62);
        ll_63 = findViewById(R.id.ll_63);
        ll_65 = findViewById(R.id.ll_65);
        ll_67 = findViewById(R.id.ll_67);
        ll_68 = findViewById(R.id.ll_68);
        ll_69 = findViewById(R.id.ll_69);
        ll_72 = findViewById(R.id.ll_72);
        ll_64 = findViewById(R.id.ll_64);
        ll_66 = findViewById(R.id.ll_66);
        ll_85 = findViewById(R.id.ll_85);
        ll_82 = findViewById(R.id.ll_82);
        ll_73 = findViewById(R.id.ll_73);
        ll_78 = findViewById(R.id.ll_78);
        ll_all = findViewById(R.id.ll_all);

        btn_12 = findViewById(R.id.btn_12);
        btn_13 = findViewById(R.id.btn_13);
        btn_22 = findViewById(R.id.btn_22);
        btn_32 = findViewById(R.id.btn_32);
        btn_33 = findViewById(R.id.btn_33);
        btn_37 = findViewById(R.id.btn_37);
        btn_56 = findViewById(R.id.btn_56);
        btn_59 = findViewById(R.id.btn_59);
        btn_62 = findViewById(R.id.btn_62);
        btn_63 = findViewById(R.id.btn_63);
        btn_65 = findViewById(R.id.btn_65);
        btn_67 = findViewById(R.id.btn_67);
        btn_68 = findViewById(R.id.btn_68);
        btn_69 = findViewById(R.id.btn_69);
        btn_72 = findViewById(R.id.btn_72);
        btn_64 = findViewById(R.id.btn_64);
        btn_66 = findViewById(R.id.btn_66);
        btn_85 = findViewById(R.id.btn_85);
        btn_82 = findViewById(R.id.btn_82);
        btn_73 = findViewById(R.id.btn_73);
        btn_78 = findViewById(R.id.btn_78);
        btn_all = findViewById(R.id.btn_all);

        tv_department = findViewById(R.id.tv_department);
        tv_yojana = findViewById(R.id.tv_yojana);
        tv_details = findViewById(R.id.tv_details);
        tv_eligibility = findViewById(R.id.tv_eligibility);
        tv_app_process = findViewById(R.id.tv_app_process);
        tv_eligibility_text = findViewById(R.id.tv_eligibility_text);
        tv_app_process_text = findViewById(R.id.tv_app_process_text);

        // A missing "id" extra yields 0.
        Intent i = getIntent();
        schemeId = i.getIntExtra("id", 0);
        // Each listed id reveals only its own section and makes no network call; its content comes
        // entirely from the layout.
        if (schemeId == 12) {
            ll_12.setVisibility(View.VISIBLE);
        } else if (schemeId == 13) {
            ll_13.setVisibility(View.VISIBLE);
        } else if (schemeId == 22) {
            ll_22.setVisibility(View.VISIBLE);
        } else if (schemeId == 32) {
            ll_32.setVisibility(View.VISIBLE);
        } else if (schemeId == 33) {
            ll_33.setVisibility(View.VISIBLE);
        } else if (schemeId == 37) {
            ll_37.setVisibility(View.VISIBLE);
        } else if (schemeId == 56) {
            ll_56.setVisibility(View.VISIBLE);
        } else if (schemeId == 59) {
            ll_59.setVisibility(View.VISIBLE);
        } else if (schemeId == 62) {
            ll_62.setVisibility(View.VISIBLE);
        } else if (schemeId == 63) {
            ll_63.setVisibility(View.VISIBLE);
        } else if (schemeId == 65) {
            ll_65.setVisibility(View.VISIBLE);
        } else if (schemeId == 67) {
            ll_67.setVisibility(View.VISIBLE);
        } else if (schemeId == 68) {
            ll_68.setVisibility(View.VISIBLE);
        } else if (schemeId == 69) {
            ll_69.setVisibility(View.VISIBLE);
        } else if (schemeId == 72) {
            ll_72.setVisibility(View.VISIBLE);
        } else if (schemeId == 64) {
            ll_64.setVisibility(View.VISIBLE);
        } else if (schemeId == 66) {
            ll_66.setVisibility(View.VISIBLE);
        } else if (schemeId == 85) {
            ll_85.setVisibility(View.VISIBLE);
        } else if (schemeId == 82) {
            ll_82.setVisibility(View.VISIBLE);
        } else if (schemeId == 73) {
            ll_73.setVisibility(View.VISIBLE);
        } else if (schemeId == 78) {
            ll_78.setVisibility(View.VISIBLE);
        } else {
            // Any id not listed above, including the default 0, is fetched from the server. ll_all
            // becomes visible at once but stays unfilled until message 1 arrives.
            getYojana(schemeId);
            ll_all.setVisibility(View.VISIBLE);
        }

        // Every button below starts WebViewActivity with the address in the "url" extra. Listeners
        // are attached whichever section is visible.
        btn_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "https://scholarship.up.gov.in/");
                startActivity(intent);
            }
        });

        // Ids 12 and 13 open the same address.
        btn_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "https://scholarship.up.gov.in/");
                startActivity(intent);
            }
        });

        btn_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.swavlambancard.gov.in/");
                startActivity(intent);
            }
        });

        btn_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.upsdm.gov.in/Home/Index");
                startActivity(intent);
            }
        });

        btn_33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://fymis.upsdc.gov.in/");
                startActivity(intent);
            }
        });

        btn_37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://uplabour.gov.in/index-hi.aspx");
                startActivity(intent);
            }
        });

        // Ids 56, 59, 62, 63 and 65 share one address, so these five listeners differ only in the
        // button they are attached to.
        btn_56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "https://diupmsme.upsdc.gov.in/");
                startActivity(intent);
            }
        });

        btn_59.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "https://diupmsme.upsdc.gov.in/");
                startActivity(intent);
            }
        });

        btn_62.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "https://diupmsme.upsdc.gov.in/");
                startActivity(intent);
            }
        });

        btn_63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "https://diupmsme.upsdc.gov.in/");
                startActivity(intent);
            }
        });

        btn_65.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "https://diupmsme.upsdc.gov.in/");
                startActivity(intent);
            }
        });

        // Ids 67, 68, 69 and 72 share another address.
        btn_67.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.upkvib.gov.in/");
                startActivity(intent);
            }
        });

        btn_68.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.upkvib.gov.in/");
                startActivity(intent);
            }
        });

        btn_69.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.upkvib.gov.in/");
                startActivity(intent);
            }
        });

        btn_72.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.upkvib.gov.in/");
                startActivity(intent);
            }
        });

        // Ids 64, 66 and 85 share a third address.
        btn_64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://up-health.in/hi/");
                startActivity(intent);
            }
        });

        btn_66.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://up-health.in/hi/");
                startActivity(intent);
            }
        });

        btn_85.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://up-health.in/hi/");
                startActivity(intent);
            }
        });

        // Ids 82, 73 and 78 each open an address that no other button uses.
        btn_82.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://minorirrigationup.gov.in/");
                startActivity(intent);
            }
        });

        btn_73.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "http://upefa.com/");
                startActivity(intent);
            }
        });

        btn_78.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YojanaDetails.this, WebViewActivity.class);
                intent.putExtra("url", "https://uppcl.mpower.in/wss/index.htm");
                startActivity(intent);
            }
        });
    }
}
