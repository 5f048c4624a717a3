/*
 * Turns a template string into a fastjson JSON value after filling in ${name} placeholders. Each
 * placeholder name is passed to every registered UrlRewriter, then replaced by a matching request
 * parameter if one exists, so request parameters win over resolvers. The filled text is parsed
 * with UseBigDecimal turned off. If that parse fails, the raw template is parsed instead, and null
 * is returned when both fail.
 */
package com.zenvelix.thunderbird;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zenvelix.thunderbird.api.UrlRewriter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class JsonTemplate
{
    private static final String PLACEHOLDER_REGEX = "\\$\\{(.*?)\\}";

    /**
     * HashSet order is unspecified, and only the last non-null resolver result is kept.
     */
    private Set<UrlRewriter> resolvers = new HashSet<UrlRewriter>(3);

    public JsonTemplate() {
    }

    /**
     * Null resolvers are ignored, and a resolver equal to one already held is kept only once.
     */
    void addResolver(UrlRewriter resolver) {
        if (resolver == null) {
            return;
        }

        resolvers.add(resolver);
    }

    /**
     * 解析模版以获取所需信息
     * 
     * @param context
     *            上下文
     * @param template
     *            模版
     * @param requestParams
     *            请求参数
     */
    JSON parseTemplate(Context context, String template, Map<String, String> requestParams) {
        try {
            String input = replacePlaceholders(context, template, requestParams);

            return parseJson(input);
        } catch (Exception e) {
            // 可能input is not json
            try {
                return parseJson(template);
            } catch (Exception e1) {
                // 可能template is not json
                return null;
            }
        }
    }

    private static JSON parseJson(String input) {
        // clears UseBigDecimal in a local copy of the shared fastjson default features
        int features = JSON.DEFAULT_PARSER_FEATURE;
        // With this feature cleared, decimal numbers parse as Double rather than BigDecimal.
        features &= ~Feature.UseBigDecimal.mask;
        Object parsed = JSON.parse(input, features);
        if (parsed instanceof JSONObject) {
            return (JSON) parsed;
        }

        // Other results go through toJSON; an array comes back as a JSONArray, while a bare scalar
        // fails the cast and sends parseTemplate to its fallback.
        return (JSON) JSON.toJSON(parsed);
    }

    private String replacePlaceholders(Context context, String template, Map<String, String> requestParams) {
        Pattern p = Pattern.compile(PLACEHOLDER_REGEX);
        Matcher m = p.matcher(template);
        StringBuffer buffer = new StringBuffer();
        while (m.find()) {
            String group = m.group(1);
            String value = null;

            if (resolvers != null) {
                // Every resolver runs and each non-null result overwrites value.
                for (UrlRewriter resolver : resolvers) {
                    String resolved = resolver.rewrite(context, group);
                    if (resolved != null) {
                        value = resolved;
                    }
                }
            }

            if (requestParams != null && requestParams.containsKey(group)) {
                value = requestParams.get(group);
            }

            // With no value or an empty one, nothing is appended, so the original ${name} text is
            // copied through by the next append; for {"id":"${id}"} with id=7 the output is
            // {"id":"7"}.
            if (!TextUtils.isEmpty(value)) {
                m.appendReplacement(buffer, Matcher.quoteReplacement(value));
            }
        }

        m.appendTail(buffer);

        return buffer.toString();
    }
}
