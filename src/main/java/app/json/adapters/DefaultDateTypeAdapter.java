package app.json.adapters;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Adapt a date by its style.
 */
public final class DefaultDateTypeAdapter extends TypeAdapter {
  /**
   * Decides which Date subclass read() returns.
   */
  public final Class<? extends Date> dateType;
  /**
   * deserializeToDate tries these in order. Entry 0, the US-locale format, is the only one used by
   * write() and toString().
   */
  public final List<DateFormat> formats = new ArrayList<>();

  /**
   * Instantiates this type adapter, using the specified styles for both date and time parts.
   * @param dateStyle date style as specified in {@link DateFormat} constants
   * @param timeStyle time style as specified in {@link DateFormat} constants
   * @param dateType this adapter dateType. If it is not one of {@linkplain java.util.Date},
   * {@linkplain java.sql.Timestamp} or {@linkplain java.sql.Date}, an
   * {@linkplain IllegalArgumentException} is thrown.
   */
  public DefaultDateTypeAdapter(int dateStyle, int timeStyle, Class<? extends Date> dateType) {
    // Checked first, so an unsupported type fails at construction rather than on the first read.
    validateDateType(dateType);
    this.dateType = dateType;
    formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));

    // The default-locale format is added only when it differs from US, which avoids a duplicate
    // parse attempt.
    if (!Locale.getDefault().equals(Locale.US)) {
      formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }
    // On Java 9 or later, one more format from PreJava9DateFormatProvider is appended.
    if (JavaVersion.getMajorJavaVersion() >= 9) {
      formats.add(PreJava9DateFormatProvider.getUsDateTimeFormat(dateStyle, timeStyle));
    }
  }

  public String toString() {
    // Describes the writing format: its pattern for a SimpleDateFormat, otherwise its class name.
    DateFormat defaultFormat = formats.get(0);
    if (defaultFormat instanceof SimpleDateFormat) {
      return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) defaultFormat).toPattern() + ')';
    }
    return "DefaultDateTypeAdapter(" + defaultFormat.getClass().getSimpleName() + ')';
  }

  public static void validateDateType(Class<? extends Date> dateType) {
    if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class) {
      throw new IllegalArgumentException(
          "Date type must be one of "
              + Date.class
              + ", "
              + Timestamp.class
              + ", or "
              + java.sql.Date.class
              + " but was "
              + dateType);
    }
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    // The next token is a JSON null
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // The parsed millisecond value is kept exactly when converting to Timestamp or java.sql.Date.
    Date date = deserializeToDate( in.nextString());
    if (dateType == Date.class) {
      return date;
    } else if (dateType == java.sql.Timestamp.class) {
      return new Timestamp(date.getTime());
    } else if (dateType == java.sql.Date.class) {
      return new java.sql.Date(date.getTime());
    } else {
      // This must never happen: dateType is guarded in the primary constructor
      throw new AssertionError();
    }
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    Date date = (Date) value;
    if (date == null) {
      out.nullValue();
      return;
    }
    // Uses the same lock as deserializeToDate, because the format instances are shared.
    synchronized (formats) {
      out.value(formats.get(0).format(date));
    }
  }


  public Date deserializeToDate(String src) {
    // DateFormat instances are not thread-safe
    synchronized (formats) {
      // The first format that parses wins, and a ParseException moves on to the next. ISO8601Utils,
      // starting at position 0, is the last resort. Its failure becomes a JsonSyntaxException
      // carrying the input.
      for (DateFormat format : formats) {
        try {
          return format.parse(src);
        } catch (ParseException ignored) {
        }
      }
      try {
        return ISO8601Utils.parse(src, new ParsePosition(0));
      } catch (ParseException e) {
        throw new JsonSyntaxException(src, e);
      }
    }
  }

}
