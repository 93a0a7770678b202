{"us": [{"title": "Local team wins the final", "subtitle": "Sports", "image": "http://127.0.0.1:8002/images/sentence.png", "url": "https://news.example.com/us/1"},
        {"title": "Snow expected this weekend", "subtitle": "Weather", "url": "https://news.example.com/us/2"}],
 "gb": [{"title": "Trains run late after storm", "subtitle": "Travel", "url": "https://news.example.com/gb/1"}]}
